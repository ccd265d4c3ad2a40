// Layout-ul administrarii (template-admin.jsp): meniul si continutul stau intr-un tabel simplu, iar antetul il
// leaga layout.js, asa ca aici nu mai e nimic de facut.
