/*
 * Holds one test row as strings, with the constructor storing most arguments under fields of other
 * names.
 */
package app.test;

public class TestItem {
    public String name;
    public String calendar;
    public String date;
    public String duration;
    public String questionCount;
    public String status;
    public String instructions;
    public String link;
    public String category;
    public String language;

    /**
     * With TestFetchTask's call, the fields hold these JSON values: date "date", duration "qno",
     * questionCount "dur", instructions "link", link "cate", category "lang", language "cal" and
     * calendar "ins". id is not stored.
     */
    public TestItem(String name, String duration, String questionCount, String date, String status,
             String id, String otp, String instructions, String categories,
             String languages, String calendars) {
        this.name = name;
        this.calendar = calendars;
        this.date = duration;
        this.duration = questionCount;
        this.questionCount = date;
        this.status = status;
        this.instructions = otp;
        this.link = instructions;
        this.category = categories;
        this.language = languages;
    }

    public String getName() {
        return date;
    }

    public String getDate() {
        return questionCount;
    }

    public String getDuration() {
        return name;
    }
}
