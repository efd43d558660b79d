/*
 * Declares an empty class with no fields or methods.
 */
package com.oblara;

public class ShareAdapter{
}
