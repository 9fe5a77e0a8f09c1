package com.weldemex.kuozhi.homework.model;

/**
 * An exercise: questions like a homework, answered as often as the user likes; resultId is the
 * latest sheet.
 */
public class ExerciseModel extends HomeWorkModel {
}
