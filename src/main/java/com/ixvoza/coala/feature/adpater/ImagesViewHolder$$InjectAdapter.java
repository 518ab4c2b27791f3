package com.ixvoza.coala.feature.adpater;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding} linked to inject members into
 * instances of ImagesViewHolder. This binding implements {@code MembersInjector},
 * making it appropriate for calling {@link ObjectGraph#inject}
 * for an existing instance.
 */
public final class ImagesViewHolder$$InjectAdapter extends Binding<ImagesViewHolder> implements MembersInjector<ImagesViewHolder> {
  private Binding<Picasso> mPicasso;

  public ImagesViewHolder$$InjectAdapter() {
    super(null, "members/com.ixvoza.coala.feature.adpater.ImagesViewHolder", false, ImagesViewHolder.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requests the unqualified Picasso binding; linking fails if no module provides it.
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ImagesViewHolder.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
  }

  @Override
  public void injectMembers(ImagesViewHolder object) {
    // Called by ObjectGraph.inject from the holder's constructor; fills mPicasso from the graph.
    object.mPicasso = mPicasso.get();
  }

}
