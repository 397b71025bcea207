package org.linphone.utils

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.resources3.StringIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.linphone.activities.main.settings.SettingListener

/*
 * Helpers the data-binding classes call (DataBindingUtilsKt.*) to bind values they cannot set
 * through a plain setter.
 */

/** The data-binding variable id the cell layouts bind their item to (their "data"/"viewModel"). */
private const val ITEM_VARIABLE_ID = 14

/** Replaces the children of the group with one bound cell per entry. */
fun setEntries(viewGroup: ViewGroup, entries: List<Any?>?, layoutId: Int) {
    viewGroup.removeAllViews()
    if (entries == null) return
    val inflater = LayoutInflater.from(viewGroup.context)
    for (entry in entries) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, viewGroup, false)
        binding.setVariable(ITEM_VARIABLE_ID, entry)
        val owner = viewGroup.context as? LifecycleOwner
        if (owner != null) binding.lifecycleOwner = owner
        binding.executePendingBindings()
        viewGroup.addView(binding.root)
    }
}

fun setSourceImageResource(imageView: ImageView, source: Int) {
    imageView.setImageResource(source)
}

fun setContentDescription(view: ImageView, id: Int) {
    view.contentDescription = if (id == 0) null else view.context.getString(id)
}

fun setLayoutWeight(view: View, weight: Float) {
    val params = view.layoutParams as? LinearLayout.LayoutParams ?: return
    params.weight = weight
    view.layoutParams = params
}

/** Makes the view a square of that many pixels. */
fun setLayoutSize(view: View, dimension: Float) {
    if (dimension == 0f) return
    val params = view.layoutParams ?: return
    params.width = dimension.toInt()
    params.height = dimension.toInt()
    view.layoutParams = params
}

fun setLayoutConstraintGuidePercent(guideline: Guideline, percent: Float) {
    val params = guideline.layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.guidePercent = percent
    guideline.layoutParams = params
}

fun loadAvatarWithGlide(imageView: ImageView, path: Uri?) {
    if (path == null) return
    Glide.with(imageView).load(path).apply(RequestOptions.circleCropTransform()).into(imageView)
}

fun loadImageWithGlide(imageView: ImageView, path: String?) {
    if (path.isNullOrEmpty()) return
    Glide.with(imageView).load(path).into(imageView)
}

/** A click anywhere on the setting row flips its switch. */
fun switchSetting(view: View, switchId: Int) {
    val switch = view.findViewById<CompoundButton>(switchId) ?: return
    view.setOnClickListener { switch.toggle() }
}

/** Runs the lambda after each change of the text. */
fun editTextSetting(view: EditText, lambda: () -> Unit) {
    view.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = lambda()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/** Selects the entry and reports each choice of the user to the listener. */
fun spinnerSetting(spinner: Spinner, selectedIndex: Int, listener: SettingListener?) {
    spinner.setSelection(selectedIndex, true)
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            listener?.onListValueChanged(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}

/** Shows the other view only while the field has the focus. */
fun setEditTextOnFocusChangeVisibilityOf(editText: EditText, visibilityOf: View) {
    editText.setOnFocusChangeListener { _, hasFocus ->
        visibilityOf.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
    }
}

fun getEditTextError(view: EditText): String? = view.error?.toString()

fun setEditTextError(editText: EditText, error: String?) {
    if (editText.error?.toString() != error) editText.error = error
}

/** Tells the binding when the field's error changes (the inverse side of setEditTextError). */
fun setEditTextErrorListener(editText: EditText, attrChange: InverseBindingListener) {
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = attrChange.onChange()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

private fun validate(editText: EditText, enabled: Boolean, check: (String) -> String?) {
    if (!enabled) return
    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            editText.error = if (text.isEmpty()) null else check(text)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun addEmailEditTextValidation(editText: EditText, enabled: Boolean) = validate(editText, enabled) {
    if (Patterns.EMAIL_ADDRESS.matcher(it).matches()) null
    else editText.context.getString(StringIds.assistant_error_invalid_email_address)
}

fun addPhoneNumberEditTextValidation(editText: EditText, enabled: Boolean) = validate(editText, enabled) {
    if (it.matches(Regex("[0-9 ]+"))) null
    else editText.context.getString(StringIds.assistant_error_phone_number_invalid_characters)
}

/** A country calling code: an optional '+' and one to three digits. */
fun addPrefixEditTextValidation(editText: EditText, enabled: Boolean) = validate(editText, enabled) {
    if (it.matches(Regex("\\+?[0-9]{1,3}"))) null
    else editText.context.getString(StringIds.assistant_error_phone_number_invalid_characters)
}

fun addUsernameEditTextValidation(editText: EditText, enabled: Boolean) = validate(editText, enabled) {
    when {
        !it.matches(Regex("[a-z0-9_.\\-]+")) ->
            editText.context.getString(StringIds.assistant_error_username_invalid_characters)
        it.length > 64 -> editText.context.getString(StringIds.assistant_error_username_too_long)
        else -> null
    }
}

fun addUrlEditTextValidation(editText: EditText, enabled: Boolean) = validate(editText, enabled) {
    if (Patterns.WEB_URL.matcher(it).matches()) null else "Invalid URL"
}

/**
 * The confirmation field gets an error while it differs from the password field, checked as either
 * is edited (the password once a confirmation is typed).
 */
fun addPasswordConfirmationEditTextValidation(password: EditText, passwordConfirmation: EditText) {
    val check = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s === password.text && passwordConfirmation.text.isNullOrEmpty()) return
            passwordConfirmation.error =
                if (passwordConfirmation.text?.toString() == password.text?.toString()) null
                else passwordConfirmation.context.getString(StringIds.assistant_error_passwords_dont_match)
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    passwordConfirmation.addTextChangedListener(check)
    password.addTextChangedListener(check)
}
