/*
 * Checks under Robolectric that the manifest's application is the CocoonApplication singleton and
 * that its greenDAO session's database holds a table for every DAO, with 25 DAOs expected.
 */
package com.galnolix.cocoontemplate.application

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CocoonApplicationTest {

    @Test
    fun startsTheManifestApplicationWithEveryGreenDaoTable() {
        val app = RuntimeEnvironment.getApplication() as CocoonApplication
        assertSame(app, CocoonApplication.getInstance())
        val session = app.daoSession
        val expected = session.allDaos.map { it.tablename }.sorted()
        val found = mutableListOf<String>()
        session.database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use {
            while (it.moveToNext()) found.add(it.getString(0))
        }
        // Tables that no DAO names are filtered out first, so the two sorted lists differ only
        // when a DAO's table is missing.
        assertEquals(expected, found.filter { it in expected }.sorted())
        assertEquals(25, expected.size)
    }
}
