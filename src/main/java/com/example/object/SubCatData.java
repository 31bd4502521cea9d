/*
 * Plain holder of two public mutable strings, an id and a path.
 */
package com.example.object;

public class SubCatData {

  public String id;
  public String path;
}
