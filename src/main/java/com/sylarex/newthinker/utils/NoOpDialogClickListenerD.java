/*
 * Adds nothing to OnDialogBtnClickListenerImp; clicks get its inherited handling unchanged.
 */
package com.sylarex.newthinker.utils;

import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class NoOpDialogClickListenerD extends OnDialogBtnClickListenerImp {
}
