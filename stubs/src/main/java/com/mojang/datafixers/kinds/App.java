/* Stand-in for DataFixerUpper's App: a value of type A inside the builder kind F (here, a record codec's field). */
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
