// Stand-in for the CC component library (com.billy.cc), written from the app's callers.
package com.billy.cc.core.component;

/** A component registered with CC.registerComponent and found by getName(). */
public interface IComponent {
    String getName();

    /**
     * Handles a call. Return false when the result was already sent with CC.sendCCResult (or none
     * will come: the call then ends with an error); true when it will be sent later.
     */
    boolean onCall(CC cc);
}
