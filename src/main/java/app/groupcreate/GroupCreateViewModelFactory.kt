package app.groupcreate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2
import com.zalravel.ui.XmppActivity

class GroupCreateViewModelFactory(
    private val activity: XmppActivity
) : n0_2.c_2() {

    /**
     * Any requested class receives a GroupCreateViewModel. Asking for another type fails at the
     * caller's cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return GroupCreateViewModel(activity) as T
    }
}
