// Stand-in for the Google and Facebook sign-in services (not rebuilt here): the provider hands
// back the account the user enters, and gives none without an e-mail.
package com.example.digisoft.signin;

public class SocialSignIn {

    public final String name;
    public final String email;

    private SocialSignIn(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static SocialSignIn signIn(String name, String email) {
        return email.trim().isEmpty() ? null : new SocialSignIn(name.trim(), email.trim());
    }
}
