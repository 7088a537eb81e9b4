/*
 * Callback that receives the Profile matched by a login.
 */
package me.zallelix.jcash.gui.login;

import me.zallelix.jcash.banking.management.Profile;

public interface AccountSelectionListener {
    void onAccountSelected(Profile account);
}
