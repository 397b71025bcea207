package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A text-changed callback in the form the settings helpers take (a Kotlin () -> Unit), so a
 * binding can hand its listener to DataBindingUtilsKt.editTextSetting.
 */
public interface EditTextWatcher extends Function0<Unit> {
}
