/*
 * Mutable pair of public ints, first and second, set in the constructor.
 */
package com.NORVERO.project.event;

public class Point {
  public int first;
  public int second;

  public Point(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
