/*
 * Open AppCompatEditText subclass that only forwards its context and attribute set to the parent
 * constructor.
 */
package com.zennetec.sdk.mam.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class EditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
