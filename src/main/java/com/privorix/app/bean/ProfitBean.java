/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.privorix.app.bean;

public class ProfitBean {
}
