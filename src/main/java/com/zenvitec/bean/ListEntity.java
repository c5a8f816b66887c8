/*
 * Contract for serializable containers that expose their items as a list of an Entity subtype.
 */
package com.zenvitec.bean;

import java.io.Serializable;
import java.util.List;

public interface ListEntity<T extends Entity> extends Serializable{

    List<T> getList();
}
