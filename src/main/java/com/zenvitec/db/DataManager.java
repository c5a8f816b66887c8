/*
 * Declares a class with no fields or methods.
 */
package com.zenvitec.db;

public class DataManager
{

}
