/*
 * Holds process-wide mutable state as public static fields that screens, request builders and
 * response listeners read and write directly instead of passing values around.
 * UserInfoResponseListener fills the user profile fields, and UserInfoRequest and ProductRequest
 * read them back when Volley builds their form bodies, so whatever a field holds at that moment is
 * what gets sent. The field initializers and the static block run once, when the class is first
 * used. They leave every String field and every list field non-null; among the object references,
 * only currentFragment starts null.
 */
package app.auth;

import androidx.fragment.app.Fragment;

import app.selvotro.VideoItem;
import app.whatsnew.NewsItem;
import app.listadapter.NoteItem;
import app.test.TestItem;
import com.study.client.core.onlinetest.OnlineTestItem;
import app.paper.adapter.PdfItem;
import app.playlist.PlaylistItem;
import com.study.client.core.quiz.QuestionItem;
import app.auth.result.QuizResultItem;
import app.result.ResultItem;
import com.study.client.core.slider.SlideItem;
import com.study.client.core.tags.TagItem;

import java.util.ArrayList;

public class AppState {
    public static int userDiamonds;
    /**
     * Sent as form field "u" by ProductRequest and as "user" by UserInfoRequest, read when each
     * request's body is built.
     */
    public static String userId = "";
    /**
     * Set from the "img" key of the user info reply; while it is "", ProfileImageUpdater shows the
     * bundled default drawable instead of loading a URL.
     */
    public static String userImage = "";
    /**
     * Parsed from the "wallet" key; an empty string there gives 0 instead of being parsed.
     */
    public static int walletBalance;
    /**
     * This field and the seven below it, through videoUrl, are overwritten from the user info
     * reply in the listener's order; a missing key throws and stops the parse, so the fields after
     * it keep their previous values.
     */
    public static String userName = "";
    public static String testName = "";
    public static String courseName = "";
    public static String coursePackName = "";
    public static String userEmail = "";
    public static String streamName = "";
    public static String referralCode = "";
    public static String videoUrl = "";
    public static String userPhone = "";
    public static String userState = "";
    public static String userCity = "";
    public static String userAddress = "";
    public static String userGender = "";
    public static String userDob = "";
    public static String userCategory = "";
    public static String batchName = "";
    public static int examType;
    public static String testId;
    public static String testTime;
    public static String sessionId;
    public static String deviceId;
    public static String appVersion;
    public static String searchQuery;
    public static ArrayList<NoteItem> courseItems;
    /**
     * Banner cache: BannerParseTask stores the home screen's own list here, so this field and
     * HomeFragment.slides become one object; while it is non-empty, HomeFragment skips the network
     * fetch and replays these slides.
     */
    public static ArrayList<SlideItem> slideList;
    public static int courseType;
    public static String liveClass;
    public static String liveClassType;
    public static String currentAffairCategory;
    public static String ppCheckYear;
    public static String ppCheckQuestion;
    public static int quizCount;
    public static int questionIndex;
    public static int timerSeconds;
    public static int attemptCount;
    public static int retryCount;
    public static int quizScore;
    public static int selectedPosition;
    public static String lastMessage;
    public static String lastError;
    public static String extraText;
    public static String tagName;
    public static String sortOrder;
    public static String dateFilter;
    public static String timeSlot;
    public static String webViewUrl;
    public static String activeTab;
    public static String questionCategory;
    public static String answerChosen;
    /**
     * Set to 2 by PaymentResponseListener on every payment reply, whether or not the server
     * reported success.
     */
    public static int paymentState;
    public static ArrayList<QuestionItem> questionItems;
    public static int currentQuestion;
    public static float fontSize;
    public static float lineSpacing;
    public static String correctOption;
    public static int maxMarks;
    public static int totalScore;
    public static String chosenOption;
    public static int attempted;
    public static int correctCount;
    public static String testCategory;
    public static ArrayList<ResultItem> menuItems;
    public static int unreadCount;
    public static ArrayList<NewsItem> videoList;
    public static ArrayList<TagItem> tagItems;
    public static String itemRank;
    public static ArrayList<OnlineTestItem> onlineTestItems;
    /**
     * Stays null until a caller assigns it; it is the one object reference here without an initial
     * value.
     */
    public static Fragment currentFragment;
    /**
     * Set to 1 by the registration reply listener on every reply, including the already-registered
     * case.
     */
    public static int registrationState;
    public static ArrayList<TestItem> noticeList;
    public static String currentScore;
    public static String negMark;
    public static String userKey;
    public static String activeSubject;
    public static ArrayList<PdfItem> bookmarkList;
    public static String titleText;
    /**
     * productName, productImage, productDescription and categoryName are posted by ProductRequest
     * as "name", "img", "des" and "cate", so they must be set before that request is sent.
     */
    public static String productName;
    public static String productImage;
    public static String productDescription;
    public static String categoryName;
    public static int productPrice;
    public static String orderAmount;
    public static String orderCurrency;
    public static String paymentMethod;
    public static String paymentDate;
    public static ArrayList<PlaylistItem> downloadList;
    public static ArrayList<QuizResultItem> liveClassList;
    public static int pageNumber;
    public static String shareText;
    public static String shareUrl;
    public static String shareTitle;
    public static int shareCount;
    public static ArrayList<VideoItem> historyList;
    public static int answerCount;
    public static ArrayList<app.video.Video> answerList = new ArrayList<>();
    public static String apiKey = "";
    public static String buttonLabel = "";
    public static String descriptionText = "";
    public static int discountAmount;
    public static String errorText = "";
    public static String fileName = "";
    public static String filePath = "";
    public static int gridColumns;
    public static String helpText = "";
    public static String hintText = "";
    public static String lastLoadedUrl = "";
    public static int listPosition;
    public static String localeCode = "";
    public static int mainCounter;
    public static int menuIndex;
    public static String testMinutes = "";
    public static String testTitle = "";
    public static String paymentOrderId = "";
    public static String paymentStatus = "";
    public static String phoneNumber = "";
    public static String quizCategory = "";
    public static String regNumber = "";
    public static String questionsUrl = "";
    public static String selectedTab = "";
    public static int slideCount;
    public static String testCode = "";
    public static int totalAmount;
    public static String instructionsUrl = "";

    static {
        new ArrayList<>();
        new ArrayList<>();
        // Runs once at class initialization, after the field initializers above; it gives the
        // remaining String fields "" and the list fields fresh empty lists, so callers can use
        // isEmpty or equals without null checks.
        testId = "";
        testTime = "";
        sessionId = "";
        deviceId = "";
        appVersion = "";
        searchQuery = "";
        new ArrayList<>();
        courseItems = new ArrayList<>();
        // Starting empty makes HomeFragment's first onCreateView take the fetch path.
        slideList = new ArrayList<>();
        new ArrayList<>();
        courseType = 0;
        liveClass = "";
        liveClassType = "";
        currentAffairCategory = "";
        ppCheckYear = "";
        ppCheckQuestion = "";
        quizCount = 0;
        questionIndex = 0;
        timerSeconds = 0;
        attemptCount = 0;
        retryCount = 0;
        quizScore = 0;
        selectedPosition = 0;
        lastMessage = "";
        lastError = "";
        extraText = "";
        tagName = "";
        sortOrder = "";
        dateFilter = "";
        timeSlot = "";
        webViewUrl = "";
        activeTab = "";
        questionCategory = "";
        answerChosen = "";
        paymentState = 0;
        questionItems = new ArrayList<>();
        new ArrayList<>();
        currentQuestion = 0;
        fontSize = 0.0F;
        lineSpacing = 0.0F;
        correctOption = "";
        maxMarks = 0;
        totalScore = 0;
        chosenOption = "";
        attempted = 0;
        correctCount = 0;
        testCategory = "";
        menuItems = new ArrayList<>();
        unreadCount = 0;
        videoList = new ArrayList<>();
        tagItems = new ArrayList<>();
        itemRank = "";
        onlineTestItems = new ArrayList<>();
        currentFragment = null;
        registrationState = 0;
        noticeList = new ArrayList<>();
        new ArrayList<>();
        currentScore = "";
        negMark = "";
        userKey = "";
        activeSubject = "";
        bookmarkList = new ArrayList<>();
        new ArrayList<>();
        titleText = "";
        productName = "";
        productImage = "";
        productDescription = "";
        categoryName = "";
        productPrice = 0;
        orderAmount = "";
        orderCurrency = "";
        paymentMethod = "";
        paymentDate = "";
        downloadList = new ArrayList<>();
        liveClassList = new ArrayList<>();
        pageNumber = 0;
        shareText = "";
        shareUrl = "";
        shareTitle = "";
        shareCount = 0;
        historyList = new ArrayList<>();
    }
}
