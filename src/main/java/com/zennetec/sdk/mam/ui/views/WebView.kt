/*
 * Open subclass of the Intune MAMWebView whose three constructors pass their arguments straight to
 * the matching superclass constructors and add no behavior.
 */
package com.zennetec.sdk.mam.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.microsoft.intune.mam.client.widget.MAMWebView

@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class WebView : MAMWebView {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
