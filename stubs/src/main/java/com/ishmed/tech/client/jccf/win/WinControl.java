/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: a Windows host's native
 * control that embeds a Java control.
 */
package com.ishmed.tech.client.jccf.win;

import com.ishmed.tech.client.jccf.JCCFControl;

public class WinControl extends JCCFControl {
}
