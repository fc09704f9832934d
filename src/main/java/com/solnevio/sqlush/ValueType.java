/*
 * Kinds of drawer menu array entries, as classified by MenuLoader.
 */
package com.solnevio.sqlush;

enum ValueType {Resource, String, Boolean, Null};
