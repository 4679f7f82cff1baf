/*
 * Builds a styled message dialog from the dialog_message layout: a title, a message and up to two
 * buttons, each hidden when not supplied. The Builder collects texts and listeners; create
 * inflates the layout, fills or hides each view, wires the buttons and returns a dialog that is
 * not yet shown. A button tap only calls the given listener with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE, so closing the dialog is up to that listener.
 */
package com.NORVERO.project.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.NORVERO.project.R;

/**
 * 类名：提示对话框
 * 功能：标题、内容和一到两个按钮，由 Builder 创建
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return the builder for chaining; values can be changed and create called again to
     * build another dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * @param gravity 内容文字的对齐方式(Gravity 值，1 为水平居中)
         */
        public MessageDialog create(int gravity) {
            final MessageDialog dialog = new MessageDialog(context, R.style.MessageDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
            TextView titleView = (TextView) layout.findViewById(R.id.tv_dialog_title);
            TextView messageView = (TextView) layout.findViewById(R.id.tv_dialog_message);
            TextView positiveView = (TextView) layout.findViewById(R.id.tv_dialog_positive);
            TextView negativeView = (TextView) layout.findViewById(R.id.tv_dialog_negative);
            View lineView = layout.findViewById(R.id.v_dialog_line);

            // A null or empty title or message hides its view entirely instead of leaving blank
            // space.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                // The gravity argument applies only to the message text, and only when there is a
                // message.
                messageView.setGravity(gravity);
            }
            // A button is hidden only for a null text, so an empty string still shows it. The
            // divider is hidden when either button is missing, so it appears only between two
            // buttons.
            if (positiveText == null) {
                positiveView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                positiveView.setText(positiveText);
                positiveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialog is the final instance built above, so the listener can dismiss
                        // it.
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            if (negativeText == null) {
                negativeView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                negativeView.setText(negativeText);
                negativeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
