/* Stand-in for the fineboost core plug-in's GDPRListener (a small working replacement): the user's
   answer to the GDPR consent. */
package com.fineboost.core.plugin;

public interface GDPRListener {

    void agree();

    void disagree();
}
