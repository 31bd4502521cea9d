/*
 * Plain holder of two public mutable strings, an id and a path.
 */
package com.example.object;

public class MainCatData {

  public String id;
  public String path;
}
