// Stand-in for MVPArms (com.jess.arms, not served): the base model.
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

/** Stand-in for MVPArms' BaseModel (library not served): holds the repository manager. */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
