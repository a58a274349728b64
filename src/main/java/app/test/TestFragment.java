package app.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AppState;
import app.auth.LoginFragment;
import app.util.ProgressHelper;

import b.k.a.r;

import com.elrero.hive.speedup.R;

import java.util.ArrayList;

public class TestFragment extends Fragment {

    public LinearLayout empty;
    public RecyclerView myTest;
    public View rootView;
    public ArrayList<TestItem> tests = new ArrayList<>();

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_my__test, viewGroup, false);
        myTest = rootView.findViewById(R.id.my_test_list);
        empty = rootView.findViewById(R.id.pls);
        myTest.setHasFixedSize(true);
        k();
        myTest.setLayoutManager(new LinearLayoutManager(1, false));
        if (!AppState.userId.equals("")) {
            boolean isConnected;
            if (AppState.noticeList.size() == 0) {
                if (k() != null) {
                    ConnectivityManager cm = (ConnectivityManager) k().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = null;
                    if (cm != null) {
                        activeNetwork = cm.getActiveNetworkInfo();
                    }
                    isConnected = activeNetwork != null && activeNetwork.isConnected();
                } else {
                    isConnected = false;
                }

                if (isConnected) {
                    ProgressHelper.show(k(), "Loading Test List...");
                    new Handler().post(new TestFetchTask(this));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(k());
                    builder.setTitle("No Internet");
                    builder.setMessage("Hey, you are offline, no internet connection is available!");
                    builder.setNegativeButton("Ok", new TestNoOpListener(this));
                    builder.create().show();
                }
            } else {
                tests = AppState.noticeList;
                populateList();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(k());
            builder.setTitle("Please Login");
            builder.setMessage("Please login to check your result");
            builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (s != null) {
                        s.d();
                        r ft = s.a();
                        ft.a(R.id.frame, new LoginFragment());
                        ft.a((String) null);
                        ft.a();
                    }
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0) {
                    if (s != null) {
                        s.d();
                        r ft = s.a();
                        ft.a(R.id.frame, new LoginFragment());
                        ft.a((String) null);
                        ft.a();
                    }
                }
            });
            builder.create().show();
        }
        return rootView;
    }

    public final void populateList() {
        TestAdapter testAdapter = new TestAdapter(tests, k());
        myTest.setAdapter(testAdapter);
        testAdapter.listener = new TestClickHandler(this);
    }

    @Override
    public void B() {
        super.B();
        tests.clear();
    }
}
