/*
 * EditText that shows or hides the soft keyboard through InputMethodManager, with its starting
 * state taken from a styled XML attribute. While the keyboard is flagged as shown, the back key is
 * intercepted before the IME handles it. The interception hides the keyboard and notifies an
 * optional listener.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An EditText subclass with a custom attribute that controls whether the
 * soft keyboard is shown.
 */
public class KeyboardControlEditText extends EditText {
    private boolean showKeyboard = false;
    private EditorLayoutListener backPressListener;

    public KeyboardControlEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.KeyboardControlEditText, 0, 0);
        try {
            // Index 0 of the styleable array is the only attribute read; it defaults to false.
            setShowKeyboard(a.getBoolean(0, false));
        } finally {
            // Recycled in finally so the TypedArray is released even if reading fails.
            a.recycle();
        }
    }

    public void setBackPressListener(EditorLayoutListener listener) {
        this.backPressListener = listener;
    }

    public boolean getShowKeyboard() {
        return this.showKeyboard;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Always reports itself as a text editor so an input method can connect.
        return true;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Return true if the event was consumed, false if not.
        if (keyCode == KeyEvent.KEYCODE_BACK && getShowKeyboard()) {
            setShowKeyboard(false);
            if(this.backPressListener != null) {
                this.backPressListener.onLayoutChanged();
            }
            return true;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    public void setShowKeyboard(final boolean showKeyboard) {
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (!showKeyboard) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            } else {
                imm.showSoftInput(this, 0);
            }
        }
        // The flag is updated even when no InputMethodManager is available.
        this.showKeyboard = showKeyboard;
    }

}
