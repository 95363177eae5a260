package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.account.AppGlideRequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's generated request manager factory (the build runs no annotation processor): every request
 * manager is the app's AppGlideRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    return new AppGlideRequestManager(glide, lifecycle, treeNode, context);
  }
}
