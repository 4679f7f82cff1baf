/*
 * Immutable pair of an int number and a String label, read through getters.
 */
package com.NORVERO.project.event;

public class Labeled {

  private int number;
  private String label;

  public Labeled(int number, String label) {
    this.number = number;
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  public int getNumber() {
    return number;
  }
}
