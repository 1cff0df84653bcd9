/*
 * Builds a tab-separated text table of WorkManager work specs for diagnostics. It writes one
 * header row, then one row per spec with its id, worker class, system job id, state, unique names
 * and tags, looked up through the three DAOs passed in.
 */
package app.diagnostics.work

import androidx.work.Logger
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkNameDao
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTagDao
import androidx.work.impl.model.generationalId

object WorkInfoDumper {
  @JvmField
  val TAG = Logger.tagWithPrefix("DiagnosticsWrkr")

  @JvmStatic
  fun dump(
    workNameDao: WorkNameDao,
    workTagDao: WorkTagDao,
    systemIdInfoDao: SystemIdInfoDao,
    workSpecs: List<WorkSpec>,
  ): String {
    val sb = StringBuilder()
    sb.append("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t")
    for (workSpec in workSpecs) {
      // The lookup uses the spec's generational id; when nothing is stored, systemId is null and
      // the row shows the text "null".
      val systemIdInfo = workSpec.generationalId().let { systemIdInfoDao.getSystemIdInfo(it) }
      val systemId = systemIdInfo?.systemId
      val id = workSpec.id
      val names = workNameDao.getNamesForWorkSpecId(id).joinToString(separator = ",")
      val tags = workTagDao.getTagsForWorkSpecId(id).joinToString(separator = ",")
      sb.append(
        "\n$id\t ${workSpec.workerClassName}\t $systemId\t ${workSpec.state.name}\t $names\t $tags\t",
      )
    }
    return sb.toString()
  }

}
