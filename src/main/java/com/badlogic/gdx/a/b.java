/*
 * Generic interface exposing a GL object, two boolean queries and a value of type T.
 */
package com.badlogic.gdx.a;

import javax.microedition.khronos.opengles.GL;

public interface b<T> {
  GL a();

  boolean b();

  boolean c();

  T d();
}
