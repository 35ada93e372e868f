package com.badlogic.gdx.a;

import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.files.FileHandle;

public final class a_2<T> {
  public final String a;
  public final Class<T> b;
  public final AssetLoader c;
  public FileHandle d;

  public a_2(String fileName, Class<T> assetType) {
    this(fileName, assetType, null);
  }

  public a_2(FileHandle file, Class<T> assetType) {
    this(file, assetType, null);
  }

  public a_2(String fileName, Class<T> assetType, AssetLoader<T, ?> loader) {
    // Backslashes become forward slashes, e.g. "data\\img.png" becomes "data/img.png".
    this.a = fileName.replaceAll("\\\\", "/");
    this.b = assetType;
    this.c = loader;
  }

  public a_2(FileHandle file, Class<T> assetType, AssetLoader<T, ?> loader) {
    this.a = file.path().replaceAll("\\\\", "/");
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
