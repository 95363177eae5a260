/*
 * Keeps a view binding and passes its root view up as the item view.
 */
package com.zennetec.nowchat.ui

import androidx.viewbinding.ViewBinding

abstract class ViewBindingBindableViewHolder<VB: ViewBinding, T>(val viewBinding: VB) : BindableViewHolder<T>(viewBinding.root)
