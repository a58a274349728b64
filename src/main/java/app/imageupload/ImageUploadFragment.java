/*
 * Lets the user pick a profile picture and upload it. Tapping the circular image opens a content
 * picker, and onActivityResult decodes the chosen picture into the bitmap field and shows it. The
 * upload button checks connectivity, then queues an UploadRequest on the shared Volley queue; that
 * request reads bitmap back through encodeBitmap when it is sent, and UploadResponseListener and
 * UploadErrorListener finish the flow. The skip button and the success dialogs lead to
 * HomeFragment, and onAttach requires the host activity to implement MessageListener so the
 * response listener can report success.
 */
package app.imageupload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import common.progress.ProgressHelper;
import app.auth.HomeFragment;
import app.auth.VolleySingleton;

import com.elrero.hive.speedup.CircularImageView;
import com.elrero.hive.speedup.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A simple {@link Fragment} subclass.
 */
public class ImageUploadFragment extends Fragment {
    /**
     * Matched in onActivityResult to recognise the picker's result, so openGallery and
     * onActivityResult must use the same value.
     */
    public int requestCode = 1;
    public View rootView;
    public Button uploadButton,skipButton;
    /**
     * Null until onActivityResult succeeds; read later by UploadRequest.getParams, so it must stay
     * set until the queued request is actually sent.
     */
    public Bitmap bitmap;
    public CircularImageView imageView;
    /**
     * Host activity, cast in onAttach; UploadResponseListener calls onAction(1) on it after a
     * successful upload.
     */
    public MessageListener listener;

    public ImageUploadFragment() {    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_upload__image, container, false);
        imageView = rootView.findViewById(R.id.upload_img);
        uploadButton = rootView.findViewById(R.id.upload_img_btn);
        skipButton = rootView.findViewById(R.id.skip);
        // Skip leaves without uploading: the frame gets a HomeFragment, put on the back stack so
        // back returns here.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.oneanim, R.anim.twoanim, R.anim.oneanim, R.anim.twoanim);
                    fragmentTransaction.replace(R.id.frame, new HomeFragment());
                    fragmentTransaction.addToBackStack((String) null);
                    fragmentTransaction.commit();
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               pickImage();
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImage();
            }
        });
        return rootView;
    }
    private void pickImage() {
        openGallery();
    }
    public final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        int requestCode = this.requestCode;
        // The picked image comes back through the host's activity result
        Object host = getHost();
        // getHost() is null when the fragment is not attached, so the picker cannot be started;
        // this fails early with a message naming the fragment.
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        startActivityForResult(intent, requestCode);
    }
    private void uploadImage() {
        // Stays false when there is no context or no ConnectivityManager, which is handled the
        // same as being offline.
        boolean isConnectedToInternet = false;
            if (getContext() != null) {
                ConnectivityManager cm = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = null;
                if (cm != null) {
                    activeNetwork = cm.getActiveNetworkInfo();
                }
                isConnectedToInternet = activeNetwork != null && activeNetwork.isConnected();
            }
            if (isConnectedToInternet) {
                // With no image picked yet there is nothing to send: the picker opens instead.
                if (bitmap == null) {
                    pickImage();
                    return;
                }
                // The progress indicator shown here is dismissed by whichever listener Volley
                // calls back, success or error.
                ProgressHelper.show(getContext(),"Uploading Image...");
                StringRequest stringRequest = new UploadRequest(this,Request.Method.POST,"http://backend.example/app/uploadimg.php",new UploadResponseListener(this),new UploadErrorListener(this));
                // 30 s timeout, one retry, backoff multiplier 1.0: Volley grows the timeout by
                // timeout × multiplier per retry, so the second attempt waits 60 s, about 90 s in
                // all.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
                VolleySingleton.getInstance(getContext()).requestQueue.add(stringRequest);
            } else {
                // Hides any progress still showing before the offline dialog appears.
                ProgressHelper.dismiss();
                if (getContext() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("No Internet");
                    builder.setMessage("Please check your internet connection");
                    builder.setNegativeButton("Ok", new DismissClickListener(this));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }

    }
    public final String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // WebP at quality 30 of 100 keeps the upload small; Base64 DEFAULT wraps its output with
        // line breaks. uploadImage only sends once bitmap is set.
        bitmap.compress(Bitmap.CompressFormat.WEBP, 30, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result with RESULT_OK and data is handled; a cancelled pick leaves
        // the previous bitmap in place.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            Uri path = data.getData();
            try {
                if (getActivity() != null) {
                    // Decoding needs the activity's ContentResolver; if getActivity() is null,
                    // bitmap keeps its previous value, which is then shown again.
                    bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path);
                }
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                // A failed read only logs the stack trace; bitmap and the image view stay as they
                // were.
                e.printStackTrace();
            }

        }
    }
    /**
     * Callback the host activity must implement; a successful upload is reported as flag 1.
     */
    public interface  MessageListener {
        void onAction(final int flag);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast to MessageListener is checked here so a host that lacks it fails at attach
        // time, with a message naming the activity, not later during an upload.
        Activity activity = (Activity)context;
        try {
            listener = (MessageListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " Must Override OnMessageListner");
        }
    }
}
