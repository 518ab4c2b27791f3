/*
 * Runtime-retained javax.inject qualifier that tells apart bindings of the same type.
 */
package com.ixvoza.library.app.Annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ForLibrary {
}
