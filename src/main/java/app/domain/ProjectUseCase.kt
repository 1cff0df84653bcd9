package app.domain

import app.database.writers.ProjectDao

/**
 * The projects (saved searches) kept on the device, in project_table.
 */
class ProjectUseCase(val projectDao: ProjectDao)
