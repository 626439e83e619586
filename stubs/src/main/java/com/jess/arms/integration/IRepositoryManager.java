// Stand-in for MVPArms (com.jess.arms, not served): the repository manager type.
package com.jess.arms.integration;

/** Stand-in for MVPArms' IRepositoryManager (library not served). */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
