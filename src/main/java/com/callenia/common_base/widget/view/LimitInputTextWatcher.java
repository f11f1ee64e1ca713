/*
 * Removes every character outside U+4E00 to U+9FA5 from an EditText after each edit. It writes the
 * filtered text back and moves the cursor to its end. Only afterTextChanged does any work.
 */
package com.callenia.common_base.widget.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框只能输入汉字：其它字符输入后即被去掉，光标移到末尾
 */
public class LimitInputTextWatcher implements TextWatcher {
    /**
     * Matches one character outside the range, so replaceAll drops each one; "ab中c" becomes "中".
     */
    private static final String REGEX = "[^\\u4E00-\\u9FA5]";
    private final EditText et;

    public LimitInputTextWatcher(EditText et) {
        this.et = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        String limited = str.replaceAll(REGEX, "");
        // Only a changed text is set again, so setText does not loop through this watcher.
        if (!str.equals(limited)) {
            et.setText(limited);
            // Puts the cursor after the last kept character, at index 1 for "中".
            et.setSelection(limited.length());
        }
    }
}
