/*
 * Contract for building a Project from character input given as a Reader.
 */
package net.dratetor.ebase.fcg.metadata.reader;

import java.io.Reader;

import net.dratetor.ebase.fcg.metadata.Project;

public interface ProjectReader {
  /**
   * 从Reader中读取工程
   * 
   * @param pReader
   */
  Project read(Reader pReader);
}
