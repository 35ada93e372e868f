package com.badlogic.gdx.a;

import com.badlogic.gdx.c.a;

public final class a_2<T> {
  public final String a;
  public final Class<T> b;
  public final c c;
  public a d;

  public a_2(String fileName, Class<T> assetType) {
    this(fileName, assetType, null);
  }

  public a_2(a file, Class<T> assetType) {
    this(file, assetType, null);
  }

  public a_2(String fileName, Class<T> assetType, c<T> loader) {
    // Backslashes become forward slashes, e.g. "data\\img.png" becomes "data/img.png".
    this.a = fileName.replaceAll("\\\\", "/");
    this.b = assetType;
    this.c = loader;
  }

  public a_2(a file, Class<T> assetType, c<T> loader) {
    this.a = file.g().replaceAll("\\\\", "/");
    // Only the file constructors set d; the string constructors leave it null.
    this.d = file;
    this.b = assetType;
    this.c = loader;
  }

  @Override
  public final String toString() {
    return a + ", " + b.getName();
  }
}
