// Stand-in for jscalendar's Romanian language file (lang/calendar-ro.js): the names the stand-in calendar shows.

Calendar._DN = ['Duminică', 'Luni', 'Marţi', 'Miercuri', 'Joi', 'Vineri', 'Sâmbătă'];
Calendar._MN = ['Ianuarie', 'Februarie', 'Martie', 'Aprilie', 'Mai', 'Iunie', 'Iulie', 'August', 'Septembrie',
    'Octombrie', 'Noiembrie', 'Decembrie'];
Calendar._TT = {CLOSE: 'Închide', TIME: 'Ora:'};
