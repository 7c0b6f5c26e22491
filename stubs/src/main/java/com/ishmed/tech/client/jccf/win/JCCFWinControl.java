/*
 * Stand-in for the container framework com.ishmed.tech.client.jccf: the container's side of a
 * control hosted in a Windows GUI.
 */
package com.ishmed.tech.client.jccf.win;

import com.ishmed.tech.client.jccf.JCCFControl;

public class JCCFWinControl extends JCCFControl {
}
