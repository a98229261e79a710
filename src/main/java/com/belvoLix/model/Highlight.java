/*
 * Groups five empty nested final classes under a final outer class with no members.
 */
package com.belvoLix.model;

public final class Highlight {

    public static final class Advertise {
    }

    public static final class MovieGroup {
    }

    public static final class Ranking {
    }

    public static final class Recommend {
    }

    public static final class Web {
    }

}
