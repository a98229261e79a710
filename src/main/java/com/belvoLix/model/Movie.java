/*
 * An empty final class with no fields, constructors or methods declared.
 */
package com.belvoLix.model;

public final class Movie {
}
