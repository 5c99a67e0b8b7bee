/*
 * Shows an error on a TextInputLayout while the watched text is empty and clears it once any
 * character is present. The check runs in onTextChanged, so it fires on every edit once the
 * watcher is added to a field.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EmptyValidationTextWatcher implements TextWatcher {
        private TextInputLayout textInputLayout;
        private EditText editText;
    	/**
    	 * Default message, kept by the single-argument constructor and replaced by the others.
    	 */
    	private String ERROR="This field can not be empty.";

        public EmptyValidationTextWatcher(TextInputLayout textInputLayout){
            this.textInputLayout = textInputLayout;
        }

       public EmptyValidationTextWatcher(TextInputLayout textInputLayout, String ERROR){
            this.textInputLayout = textInputLayout;
            this.ERROR=ERROR;
        }

	public EmptyValidationTextWatcher(EditText editText, TextInputLayout textInputLayout, String ERROR){
            this.editText = editText;
            this.textInputLayout = textInputLayout;
            this.ERROR=ERROR;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

	@Override public void afterTextChanged(Editable s) {
        }

	@Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passing null clears the error; textInputLayout must be non-null or each edit throws.
            if(s.length() != 0)
                textInputLayout.setError(null);
            else if(s.length() == 0)
                textInputLayout.setError(this.ERROR);
        }

}
