package org.linphone.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.resources3.ResourceIds

/** Opens the settings of the account with that identity (the settings navigation graph's action). */
fun Fragment.navigateToAccountSettings(identity: String) {
    val args = Bundle()
    args.putString("Identity", identity)
    NavHostFragment.findNavController(this).navigate(ResourceIds.action_global_accountSettingsFragment, args)
}
