/*
 * Holds final references to a keypad's views: one TableLayout, four TableRows, ten digit
 * TextViews, a backspace ImageView and a Space. Each field is assigned once in the constructor
 * from its matching argument. There are no bindable variables, so the class only gives typed
 * access to the views. A field is non-null only as far as the subclass passes a non-null view for
 * it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout bound by KeypadBinding.
 */
public abstract class KeypadBindingBase extends ViewDataBinding {
  /**
   * An ImageView, not a TextView like the digits. No click handling is attached in this class.
   */
  @NonNull
  public final android.widget.ImageView backspace;

  /**
   * A Space fills a table cell without drawing anything, so the digit keys keep their grid
   * positions.
   */
  @NonNull
  public final android.widget.Space blankSpaceKey;

  @NonNull
  public final android.widget.TableRow firstTableRow;

  @NonNull
  public final android.widget.TableRow fourthTableRow;

  /**
   * The ten digits are separate fields, so code that handles every digit must name all ten.
   */
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key0;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key1;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key2;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key3;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key4;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key5;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key6;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key7;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key8;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView key9;

  @NonNull
  public final android.widget.TableLayout keypad;

  @NonNull
  public final android.widget.TableRow secondTableRow;

  @NonNull
  public final android.widget.TableRow thirdTableRow;

  /**
   * The parameters follow the alphabetical order of the field names, not the keypad's visual
   * order. Adjacent TableRow and TextView parameters share a type, so a subclass that passes views
   * out of order still compiles but wires the wrong views.
   */
  protected KeypadBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backspace, android.widget.Space blankSpaceKey, android.widget.TableRow firstTableRow, android.widget.TableRow fourthTableRow, com.zennetec.sdk.mam.ui.views.TextView key0, com.zennetec.sdk.mam.ui.views.TextView key1, com.zennetec.sdk.mam.ui.views.TextView key2, com.zennetec.sdk.mam.ui.views.TextView key3, com.zennetec.sdk.mam.ui.views.TextView key4, com.zennetec.sdk.mam.ui.views.TextView key5, com.zennetec.sdk.mam.ui.views.TextView key6, com.zennetec.sdk.mam.ui.views.TextView key7, com.zennetec.sdk.mam.ui.views.TextView key8, com.zennetec.sdk.mam.ui.views.TextView key9, android.widget.TableLayout keypad, android.widget.TableRow secondTableRow, android.widget.TableRow thirdTableRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backspace = backspace;
    this.blankSpaceKey = blankSpaceKey;
    this.firstTableRow = firstTableRow;
    this.fourthTableRow = fourthTableRow;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keypad = keypad;
    this.secondTableRow = secondTableRow;
    this.thirdTableRow = thirdTableRow;
  }
}
