/*
 * Payment confirmation dialog that shows AppState.regNumber as both subtotal and total, and parses
 * it as an integer into AppState.questionIndex and timerSeconds. Confirm sets productPrice to 1,
 * parses the amount again and starts Pa through an Intent; Cancel closes the dialog.
 */
package app.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrero.hive.speedup.Pa;
import com.elrero.hive.speedup.R;

public class VideoDialog extends Dialog {

    public TextView totalView;
    public TextView subTotalView;
    public Button confirmButton;
    public Button cancelButton;

    public VideoDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_dialog);

        totalView = (TextView) findViewById(R.id.VXtotal);
        subTotalView = (TextView) findViewById(R.id.VXsub_total);
        confirmButton = (Button) findViewById(R.id.Vconfirm);
        cancelButton = (Button) findViewById(R.id.Vcancel);

        ////get price
        subTotalView.setText(AppState.regNumber);
        totalView.setText(AppState.regNumber);
        // The text is trimmed and then parsed, so " 150 " gives 150, while "150.0" or an empty
        // string throws NumberFormatException inside onCreate.
        AppState.questionIndex = Integer.parseInt(AppState.regNumber.trim());
        AppState.timerSeconds = AppState.questionIndex;

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() closes the dialog and also notifies any cancel listener, unlike a plain
                // dismiss.
                cancel();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppState.productPrice = 1;
                AppState.questionIndex = Integer.parseInt(AppState.regNumber.trim());
                Intent intent = new Intent(getContext() , Pa.class);
                getContext().startActivity(intent);
            }
        });
    }
}
