// Stand-in for MVPArms (com.jess.arms, not served): the activity scope.
package com.jess.arms.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/** Stand-in for MVPArms' ActivityScope (library not served). */
@Scope
@Documented
@Retention(RUNTIME)
public @interface ActivityScope {
}
