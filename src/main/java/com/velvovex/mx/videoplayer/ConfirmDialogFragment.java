/*
 * Base confirmation dialog. It reads the title, content and button labels from its arguments,
 * inflates a fixed layout, and wires background, positive and negative clicks to dismissal and to
 * two abstract hooks that subclasses implement. setButtonMode and setFullScreen must be called
 * before the dialog is built, because their fields are read only in onCreateDialog and bindViews.
 * Cancelling the dialog also reaches onNegativeClick, while a tap on the background view only
 * dismisses it.
 */
package com.velvovex.mx.videoplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ConfirmDialogFragment extends BaseDialogFragment {
    private View backgroundView;
    private TextView titleView;
    private TextView contentView;
    private FrameLayout customContainer;
    private TextView positiveButton;
    private TextView negativeButton;

    private String title;
    private String content;
    private String okText;
    private String cancelText;
    /**
     * Defaults to two buttons. ONEBUTTON hides the negative button and keeps only the positive
     * one.
     */
    private DialogButtonMode buttonMode = DialogButtonMode.TWOBUTTON;
    private boolean fullScreen = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            this.title = arguments.getString("title");
            this.content = arguments.getString("content");
            this.okText = arguments.getString("ok_text");
            this.cancelText = arguments.getString("cancel_text");
            // The title-less translucent theme is applied only when arguments exist. A fragment
            // created without arguments keeps the default style and has null texts.
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The flags are applied only if setFullScreen(true) ran before the dialog was built.
        // Changing the field later does not affect an existing window.
        if (fullScreen) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Treats a cancel, such as a back press, like the negative button, so subclasses get a
        // single refusal path.
        onNegativeClick();
    }

    /**
     * customContainer is assigned in bindViews, so both helpers work only after onViewCreated. The
     * container is made visible only once custom content goes into it.
     */
    protected View inflateCustomView(Context context, int layout) {
        customContainer.setVisibility(View.VISIBLE);
        // View.inflate with a root attaches the layout to the container and returns that root,
        // which is customContainer itself and not the new child.
        return View.inflate(context, layout, customContainer);
    }

    protected void addCustomView(View view) {
        customContainer.setVisibility(View.VISIBLE);
        customContainer.addView(view);
    }

    public void setButtonMode(DialogButtonMode mode) {
        this.buttonMode = mode;
    }

    public void setFullScreen(boolean full) {
        this.fullScreen = full;
    }

    private void bindViews(View view) {
        backgroundView = view.findViewById(R.id.view_dialog_background);
        titleView = view.findViewById(R.id.dialog_title);
        contentView = view.findViewById(R.id.dialog_content);
        customContainer = view.findViewById(R.id.dialog_custom);
        positiveButton = view.findViewById(R.id.dialog_positive_button);
        negativeButton = view.findViewById(R.id.dialog_negative_button);

        // An empty or null title or content hides its view instead of leaving blank space. An
        // empty button label keeps the layout's own text.
        if (TextUtils.isEmpty(title)) titleView.setVisibility(View.GONE);
        else titleView.setText(title);

        if (TextUtils.isEmpty(content)) contentView.setVisibility(View.GONE);
        else contentView.setText(content);

        switch (buttonMode) {
            case TWOBUTTON:
                if (!TextUtils.isEmpty(okText)) positiveButton.setText(okText);
                if (!TextUtils.isEmpty(cancelText)) negativeButton.setText(cancelText);
                break;
            case ONEBUTTON:
                if (!TextUtils.isEmpty(okText)) positiveButton.setText(okText);
                negativeButton.setVisibility(View.GONE);
                break;
            default: break;
        }
        // Each listener holds this fragment. The positive and negative listeners dismiss first and
        // then call their hook, while the background listener only dismisses.
        backgroundView.setOnClickListener(new DismissClickListener(this));
        positiveButton.setOnClickListener(new ConfirmClickListener(this));
        negativeButton.setOnClickListener(new NegativeClickListener(this));
    }

    public abstract void onNegativeClick();
    public abstract void onPositiveClick();
}
