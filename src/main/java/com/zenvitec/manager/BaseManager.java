/*
 * Base for managers that hold a context and set themselves up through onInit.
 */
package com.zenvitec.manager;

import android.content.Context;

public abstract class BaseManager {


    protected Context appContext;


    public abstract BaseManager onInit();

}
