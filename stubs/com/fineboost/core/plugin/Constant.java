/* Stand-in for the fineboost core plug-in's Constant (a small working replacement): the user's
   consent answers, read by the ad SDK set-up classes. */
package com.fineboost.core.plugin;

public class Constant {

    // Until the consent flow records answers: age unknown (0) and no consent given.

    /** The age the user gave. */
    public static int agreeChildren;
    /** Whether the user accepted the privacy policy. */
    public static boolean agreePolicy;
    /** Whether the user confirmed the GDPR consent. */
    public static boolean confirm_gdpr;
}
